// Stand-in for the Unity engine's UnityPlayer: only UnitySendMessage, which Java calls to answer the game.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Prints every message sent to the Unity side and keeps it for the launcher and tests. */
public class UnityPlayer {

    /** Every message received, in order ("obj.method message" is printed, the message alone is kept). */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String obj, String method, String message) {
        System.out.println("UnitySendMessage " + obj + "." + method + " " + message);
        messages.add(message);
    }
}
