/*
 * Turns mesh SDK responses into MLResp results for a ResultCallback. kind picks the operation the
 * response belongs to: 0 for quitting the mesh, 1 for setting Wi-Fi, anything else for setting the
 * mesh. Each branch prints the code and message, then forwards an MLResp built from them if a
 * callback was given.
 */
package app.mesh;

import com.pritatec.milink.thing.MLCallback;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.model.MLResp;

public final class MeshCallback implements MLCallback {
    /**
     * Any value other than 0 or 1 is treated as a setMesh response.
     */
    public final int kind;
    public final ResultCallback callback;

    public MeshCallback(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onRespond(MLResponse mlResponse) {
        switch (kind) {
            case 0: {
                ResultCallback resultCallback = this.callback;
                System.out.printf("ML quitMesh -> code = %s,msg = %s%n",mlResponse.getCode(),mlResponse.getMsg());
                if (resultCallback != null) {
                    resultCallback.onResult2(MLResp.create(mlResponse.getCode(),mlResponse.getMsg()));
                }
                return;
            }
            case 1: {
                ResultCallback resultCallback = this.callback;
                System.out.printf("ML setWifi -> code = %s,msg = %s%n",mlResponse.getCode(),mlResponse.getMsg());
                if (resultCallback != null) {
                    // Only this branch also forwards the response data, which must be a
                    // NetDeviceVO.
                    resultCallback.onResult2(MLResp.create(mlResponse.getCode(),mlResponse.getMsg(),(NetDeviceVO) mlResponse.getData()));
                }
                return;
            }
            default: {
                ResultCallback resultCallback = this.callback;
                System.out.printf("ML setMesh -> code = %s,msg = %s%n",mlResponse.getCode(),mlResponse.getMsg());
                if (resultCallback != null) {
                    resultCallback.onResult2(MLResp.create(mlResponse.getCode(),mlResponse.getMsg()));
                }
                return;
            }
        }
    }
}
