/*
 * Declares an empty utility class with no members.
 */
package com.renteto.ad;

public class OMSDKUtil {}
