/*
 * Four user roles; ordinals run Customer 0 to Boss 3.
 */
package com.dc.smalllivinghall.constant;

public enum Role {
	Customer, ServiceMan, ShopKeeper, Boss;
}
