// Stand-in for Umeng's UpdateResponse: details of an available update. The stand-in agent never
// finds one, so none is made.
package com.umeng.update;

public class UpdateResponse {

    private UpdateResponse() {
    }
}
