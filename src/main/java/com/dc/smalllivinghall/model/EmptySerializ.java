package com.dc.smalllivinghall.model;

import java.io.Serializable;

/**
 * 用于在Parcel中标记空的日期字段
 */
public class EmptySerializ implements Serializable {
}
