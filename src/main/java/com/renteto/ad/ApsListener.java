/*
 * Declares an empty interface with no members for APS listeners.
 */
package com.renteto.ad;

public interface ApsListener {}
