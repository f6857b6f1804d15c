package app.syrelin;

public interface AdDao {
}
