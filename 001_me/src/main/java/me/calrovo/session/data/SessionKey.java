package me.calrovo.session.data;

// The key of a Session in the data manager; no code creates one yet.
public class SessionKey {
}
