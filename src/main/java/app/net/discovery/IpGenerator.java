package app.net.discovery;

public class IpGenerator implements IpProvider {

    public static int counter = 0;
    public boolean broadcastMode = true;
    public int pingCount = 1;
    public IpGenerator (){

    }

    // broadcast address, or a rotating 234.x.x.x multicast address
    public String nextAddress() {
        if (broadcastMode) {
            return "255.255.255.255";
        } else {
            int i = (counter++ % 100) + 1 ;
            return "234." + i + "." + i + "." + i;
        }


    }
}
