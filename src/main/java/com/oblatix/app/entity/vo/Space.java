package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class Space implements Serializable {
    public static final int SPACE_TYPE_HOME = 0;
    public static final int SPACE_TYPE_ROOM = 1;

    public String create_time;

    public String spaceName;
    public boolean isCanDelete;
    public boolean isDefault;
    public int deviceCount;
    public long spaceId;
    public int orderShow;

    /**
     * Equality uses spaceId only, and names and counts are ignored. The getClass check means a
     * CalteRel never equals a plain Space with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Space space = (Space) o;

        return spaceId == space.spaceId;
    }

    @Override
    public int hashCode() {
        return (int) (spaceId ^ (spaceId >>> 32));
    }
}
