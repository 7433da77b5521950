package game;

public enum EntryKind {
    ITEM, SKILL, QUEST
}
