/*
 * One device entry in a device-list reply: number, IEEE address, channel, model strings and type.
 */
package com.ixdavo.app.model;

public class ReadAllDev {
        public int devNo;
        public String devIeeeAddr;
        public int devCh;
        public String devModleId;
        public String devModleHw;
        public String devModleSw;
        public int devType;
}
