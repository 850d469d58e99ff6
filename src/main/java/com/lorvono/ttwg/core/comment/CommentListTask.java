/*
 * An empty subclass of JsonResponseParser that adds no fields or methods.
 */
package com.lorvono.ttwg.core.comment;

import com.lorvono.ttwg.core.JsonResponseParser;

public class CommentListTask extends JsonResponseParser{
}
