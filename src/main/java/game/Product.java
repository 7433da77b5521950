package game;

public class Product {
    public String title;

    public String getTitle() {
        return title;
    }
}
