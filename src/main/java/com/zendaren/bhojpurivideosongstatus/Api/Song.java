/*
 * A clip type for the Song list; it adds nothing to Clip.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

public class Song extends Clip {
}
