/*
 * Scales all views at rate 0.3, then fits tabstrip1 between the bottom edge of pnl_header and the
 * panelbar height reserved at the bottom of the layout.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.designerscripts;

public class LS_mainactivityxml{

public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map configMap, 
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float sv) throws Exception{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("tabstrip1").vw.setTop((int)(0d + views.get("pnl_header").vw.getTop() + views.get("pnl_header").vw.getHeight()));
// For example, a layout height of 1280, a panelbar of 100, and a header at top 0 with height 150
// start tabstrip1 at 150 and make it 1030 tall.
views.get("tabstrip1").vw.setHeight((int)(height * 1.0d - views.get("panelbar").vw.getHeight() - (views.get("pnl_header").vw.getTop() + views.get("pnl_header").vw.getHeight())));
}
}
