package org.apache.cordova.qlj.action;

/**
 * The web screen opened on its own, not inside Index: MyCenterActivity, GgtVips and GgtBangzhu
 * start it with the page's "activity" extra. It is the same screen as IndexHtml.
 */
public class IndexZMZ extends IndexHtml {
}
