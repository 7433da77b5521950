package game;

public class Resource {
}
