/*
 * A message that carries the outcome of a command for an app package: the command number, a
 * response code and text content, under a fixed type code.
 */
package app.callback;

public class CallBackResult extends app.pushmessage.BaseMessage {

    public String mAppPackage;
    public int mCommand;
    /**
     * This stays -2 until a response code is assigned.
     */
    public int mResponseCode = -2;
    public String mContent;

    @Override
    public int getType() {
        return 0x1009;
    }

    @Override
    public String toString() {
        return "CallBackResult{" + ", mRegisterID='" + null + '\'' + ", mSdkVersion='" + null + '\'' + ", mCommand=" + mCommand + '\'' + ", mContent='"
                + mContent + '\'' + ", mAppPackage=" + mAppPackage + '\'' + ", mResponseCode=" + mResponseCode + '}';
    }

}
