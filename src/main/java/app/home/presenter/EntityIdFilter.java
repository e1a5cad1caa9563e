package app.home.presenter;

import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.CyneNex;

import java.util.function.Predicate;

/**
 * Matches an object by id. Mode 0 compares Space.spaceId and every other mode compares
 * CyneNex.entityId, so the object must be of the matching type.
 */
public final class EntityIdFilter implements Predicate {
    public final int mode;
    public final long entityId;

    public EntityIdFilter(long id, int mode) {
        this.mode = mode;
        this.entityId = id;
    }

    @Override
    public final boolean test(Object obj) {
        switch ( this.mode ) {
            case 0:
                return ((Space) obj).spaceId == this.entityId;

            case 1:
                return ((CyneNex) obj).entityId == this.entityId;

            default:
        }
        return ((CyneNex) obj).entityId == this.entityId;
    }
}
