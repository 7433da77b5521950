package com.bradetro.dragonball;

public class Errors {

    public static void report(Object e) { AppContext.logError(e); }
}
