/*
 * Integer complaint sources: shop keeper 1, boss 2, system 3.
 */
package com.dc.smalllivinghall.constant;

public class ServiceComplainType {
    public static final int SHOP_KEEPER = 1;
    public static final int BOSS = 2;
    public static final int SYSTEM = 3;
}
