/*
 * A clip type for the English list; it inherits everything from Clip.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

public class English extends Clip {
}
