/*
 * A clip type for the Gujarati list; it adds nothing to Clip.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

public class Gujarati extends Clip {
}
