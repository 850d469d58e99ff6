package com.lorvono.ttwg.core.feedback;

import com.lorvono.ttwg.core.JsonResponseParser;

/**
 * Parses the reply to a feedback the user sent; FeedbackActivity builds and sends the request.
 */
public class FeedbackModel extends JsonResponseParser {
}
