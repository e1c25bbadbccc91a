/*
 * Unchecked exception that the base activity and fragment throw when layout setup fails.
 */
package com.example.apublic.base;

/**
 * description:  layout xml 写错了
 */


public class LayoutInfalaterException extends RuntimeException {
    public LayoutInfalaterException(String message) {
        super(message);
    }
}
