package me.calrovo.session.data;

// A session kept by the data manager under a SessionKey; no code stores one yet.
public class Session {
}
