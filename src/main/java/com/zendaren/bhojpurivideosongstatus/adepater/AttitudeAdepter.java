/*
 * Lists Gujarati clips and opens a tapped one in Display; the rows themselves come from
 * ClipAdepater.
 */
package com.zendaren.bhojpurivideosongstatus.adepater;

import android.content.Context;

import com.zendaren.bhojpurivideosongstatus.Display;
import com.zendaren.bhojpurivideosongstatus.Api.Gujarati;

import java.util.List;

public class AttitudeAdepter extends ClipAdepater {
    public AttitudeAdepter(List<Gujarati> list, Context context) {
        super(list, context, Display.class);
    }
}
