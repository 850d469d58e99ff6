/*
 * An empty subclass of JsonResponseParser with no members of its own.
 */
package com.lorvono.ttwg.core.page;

import com.lorvono.ttwg.core.JsonResponseParser;

public class PageTaskBase extends JsonResponseParser{
}
