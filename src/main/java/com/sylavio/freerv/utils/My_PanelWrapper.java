package com.sylavio.freerv.utils;

import anywheresoftware.b4a.objects.PanelWrapper;

/** The panel an adapter's events receive: a PanelWrapper over the item's BALayout. */
public class My_PanelWrapper extends PanelWrapper {
}
