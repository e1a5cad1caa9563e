/*
 * A single callback that receives an MLResp result typed by T, used by MeshCallback.
 */
package app.mesh;

import com.pritatec.model.MLResp;

public interface ResultCallback<T> {
    void onResult2(MLResp<T> result);
}
