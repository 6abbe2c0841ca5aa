package binding;

import live.LiveValue2;
import model.RoomModel;

/**
 * A typed LiveValue2 holder for RoomModel that adds nothing to the base class.
 */
public final class RoomModelHolder extends LiveValue2<RoomModel> {
}
