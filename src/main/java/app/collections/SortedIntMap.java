/*
 * Keeps int keys in ascending order in a parallel keys/values array pair, with size counting the
 * used slots. Appending a key larger than the last one goes straight to the end; any other key
 * goes through insertOrReplace, which binary-searches and then replaces, reuses a TOMBSTONE slot,
 * or shifts the tail right. get treats a TOMBSTONE value as absent. Arrays grow by the same
 * size-rounding loop used in the constructor, keeping every used slot below keys.length.
 */
package app.collections;

import app.util.CollectionUtils;

/**
 * a mapping from sorted integers to Objects.
 * 按照不降序排序列表
 * 将不降序排序的整数映射到 Objects 的映射。
 */
public final class SortedIntMap<E> implements Cloneable {

    /**
     * 标记已删除的位置
     */
    public static final Object TOMBSTONE = new Object();
    /**
     * 不降序排序的列表
     */
    public int[] keys;
    /**
     * 与键对应的值
     */
    public Object[] values;
    /**
     * 个数
     */
    public int size;

    public SortedIntMap() {
        //按 10 个元素计算理想的分配大小
        int n = 40;
        // The loop picks the first (2^i - 12) that is at least n. For n = 40, i = 4 gives 4 and i
        // = 5 gives 20, both too small, and i = 6 gives 52. So n becomes 52, and 52 / 4 gives an
        // initial capacity of 13.
        for (int i = 4; i < 32; i++) {
            //位运算后-12
            int i2 = (1 << i) - 12;
            if (n <= i2) {
                n = i2;
                break;
            }
        }
        n /= 4;
        keys = new int[n];
        values = new Object[n];
    }

    /**
     * 添加一个整数和E至SortedIntMap
     */
    @SuppressWarnings("unchecked")
    public void put(int i, E e) {
        // Fast path: an empty map, or a key above the current last key, keeps the order by
        // appending. An equal or smaller key falls through to insertOrReplace, so a duplicate of
        // the last key replaces its value.
        if (size == 0 || i > keys[size - 1]) {
            //将i添加至尾部 如果列表大于当前容量则扩容
            if (size >= keys.length) {
                //按 (size + 1) 个元素计算理想的分配大小
                int i2 = (size + 1) * 4;
                // Growth example: with size 13, (13 + 1) * 4 = 56; 52 is too small and 116 fits,
                // so the new capacity is 116 / 4 = 29. The next growth, at size 29, gives 244 / 4
                // = 61.
                for (int i3 = 4; i3 < 32; i3++) {
                    int i4 = (1 << i3) - 12;
                    if (i2 <= i4) {
                        i2 = i4;
                        break;
                    }
                }
                int i3 = i2 / 4;
                int[] iArr = new int[i3];
                Object[] objArr = new Object[i3];
                // The old contents are copied into the front of the larger arrays before the new
                // entry is written at index size.
                System.arraycopy(keys, 0, iArr, 0, keys.length);
                System.arraycopy(values, 0, objArr, 0, values.length);
                keys = iArr;
                values = objArr;
            }
            keys[size] = i;
            values[size] = e;
            size += 1;
            return;
        }
        insertOrReplace(i, e);
    }

    /**
     * shallow clone; the values are not copied.
     */
    @Override
    public SortedIntMap<E> clone() {
        SortedIntMap<E> clone = null;
        try {
            clone = (SortedIntMap<E>) super.clone();
            // The arrays are copied, so puts on the clone do not change the original, but the
            // value objects are shared. super.clone cannot throw here because the class implements
            // Cloneable.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>valueIfNone</code> if no such mapping has been made.
     */
    @SuppressWarnings({"unchecked"})
    public Object get(int i, Integer valueIfNone) {
        final Object obj;
        // A negative result means the key is missing; insertOrReplace reads its bitwise complement
        // as the insertion point.
        int index = CollectionUtils.binarySearch(keys, size, i);
        if (index < 0 || values[index] == TOMBSTONE) {
            obj = valueIfNone;
        } else {
            obj = values[index];
        }
        return obj;
    }

    public void insertOrReplace(int i, E obj) {
        int index = CollectionUtils.binarySearch(keys, size, i);
        if (index >= 0) {
            // The key already exists, so only its value changes and size stays the same.
            values[index] = obj;
        } else {
            index = ~index;
            // A fresh slot is needed when the insertion point is past the end or holds a live
            // value. A TOMBSTONE at the insertion point holds a key larger than i, while the slot
            // before holds a smaller key, so overwriting it in place keeps the order without
            // shifting.
            if (index >= size || values[index] != TOMBSTONE) {
                if (size >= keys.length) {
                    int i2 = (size + 1) * 4;
                    for (int i3 = 4; i3 < 32; i3++) {
                        int i4 = (1 << i3) - 12;
                        if (i2 <= i4) {
                            i2 = i4;
                            break;
                        }
                    }
                    int i3 = i2 / 4;
                    int[] iArr = new int[i3];
                    Object[] objArr = new Object[i3];
                    System.arraycopy(keys, 0, iArr, 0, keys.length);
                    System.arraycopy(values, 0, objArr, 0, values.length);
                    keys = iArr;
                    values = objArr;
                }
                // i3 is the number of entries at or after index; both arrays shift right by that
                // many so the new pair fits at index.
                int i3 = size - index;
                if (i3 != 0) {
                    System.arraycopy(keys, index, keys, index + 1, i3);
                    System.arraycopy(values, index, values, index + 1, size - index);
                }
                keys[index] = i;
                values[index] = obj;
                size++;
            } else {
                keys[index] = i;
                values[index] = obj;
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder buffer;
        if (size <= 0) {
            buffer = new StringBuilder("{}");
        } else {
            // Pre-sizes the buffer at 28 chars per entry to limit regrowth.
            buffer = new StringBuilder(size * 28);
            buffer.append('{');
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                int key = keys[i];
                buffer.append(key);
                buffer.append('=');
                Object value = values[i];
                // A map stored as its own value prints as "(this Map)" instead of recursing into
                // toString.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }
            buffer.append('}');
        }
        return buffer.toString();
    }

}
