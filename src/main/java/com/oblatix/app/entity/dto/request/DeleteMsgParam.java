/*
 * Request naming message ids to delete, together with a numeric type.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

public class DeleteMsgParam {
    /**
     * type : 0
     * ids : [100,101,102]
     */

    public long type;
    public List<Long> ids;
}
