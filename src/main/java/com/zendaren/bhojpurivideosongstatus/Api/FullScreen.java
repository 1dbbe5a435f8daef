/*
 * A clip type for the Full Screen list; all of its fields come from Clip.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

public class FullScreen extends Clip {
}
