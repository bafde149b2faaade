/*
 * Holds a session id, a timestamp and custom string key-value pairs for one event, with equality,
 * hashing and text form derived from all three.
 */
package com.google.firebase.crashlytics.internal.metadata

/** Data class holding metadata related to events. */
class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    // Additional custom key,value data that has been added to this event.
    val additionalCustomKeys: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventMetadata) {
            return false
        }
        return if (sessionId != other.sessionId) {
            false
        } else if (timestamp != other.timestamp) {
            false
        } else {
            additionalCustomKeys == other.additionalCustomKeys
        }
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        // Long.hashCode xors the value with its upper 32 bits, so a timestamp of 5 adds 5; the
        // trailing hashCode on that Int returns it unchanged.
        result = result * 31 + java.lang.Long.hashCode(timestamp).hashCode()
        return result * 31 + additionalCustomKeys.hashCode()
    }

    override fun toString(): String {
        return "EventMetadata(sessionId=" + sessionId +
                ", timestamp=" + timestamp +
                ", additionalCustomKeys=" + additionalCustomKeys +
                ")"
    }
}
