package mapper;

import lf.ThrowingFunction;

import post.FileInfo;

/**
 * Kind 6 (an uploaded voice file): the file's id, as the publish request lists it.
 */
public final class MapFunction implements ThrowingFunction {
    public final int kind;

    public MapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 6:
            default:
                return ((FileInfo) value).id;
        }
    }
}
