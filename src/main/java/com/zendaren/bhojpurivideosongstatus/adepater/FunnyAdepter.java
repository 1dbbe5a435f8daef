/*
 * Lists English clips and opens a tapped one in Display; all row work is inherited.
 */
package com.zendaren.bhojpurivideosongstatus.adepater;

import android.content.Context;

import com.zendaren.bhojpurivideosongstatus.Display;
import com.zendaren.bhojpurivideosongstatus.Api.English;

import java.util.List;

public class FunnyAdepter extends ClipAdepater {
    public FunnyAdepter(List<English> list, Context context) {
        super(list, context, Display.class);
    }
}
