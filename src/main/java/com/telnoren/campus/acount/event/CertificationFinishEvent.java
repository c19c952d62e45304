package com.telnoren.campus.acount.event;

/**
 * Carries no data; subscribers react to its type alone when it is posted.
 */
public class CertificationFinishEvent {
}
