/*
 * A clip type for the Love list; it inherits every Clip field.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

public class Love extends Clip {
}
