package com.renteto.data.push;

import java.io.Serializable;

/**
 * The feedback banner a push may carry (its "feedback_banner_info" object), passed on to the page
 * the push opens.
 */
public class PushFeedbackInfo implements Serializable {
}
