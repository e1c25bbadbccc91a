package com.lorretra.sdk_mrd2019.bean;

/**
 * Base of the SDK beans; the read side turns their declared fields into JSON.
 */
public class MrdBean {
}
