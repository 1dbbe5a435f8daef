/*
 * A clip of the All category; it adds nothing to Clip.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

public class All extends Clip {
}
