package app.net.discovery;

public class IpGenerator implements IpProvider {

    public static int counter = 0;
    /** Where broadcast mode sends; runs and tests point it at 127.0.0.1. */
    public static String broadcastAddress = "255.255.255.255";
    /** When set, multicast mode sends here instead of the rotating 234.x.x.x groups. */
    public static String multicastAddress = null;
    public boolean broadcastMode = true;
    public int pingCount = 1;
    public IpGenerator (){

    }

    // broadcast address, or a rotating 234.x.x.x multicast address
    public String nextAddress() {
        if (broadcastMode) {
            return broadcastAddress;
        } else if (multicastAddress != null) {
            return multicastAddress;
        } else {
            int i = (counter++ % 100) + 1 ;
            return "234." + i + "." + i + "." + i;
        }


    }
}
