package app.dispatch;

import game.EntryKind;

public class NamedEntry {

    public String name;

    public EntryKind kind;
}
