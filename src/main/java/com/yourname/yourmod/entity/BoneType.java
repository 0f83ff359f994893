/*
 * Two bone colours; the packet handlers here only set BLUE.
 */
package com.yourname.yourmod.entity;

public enum BoneType {
    WHITE,
    BLUE
}
