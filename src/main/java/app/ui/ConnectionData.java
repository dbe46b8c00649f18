package app.ui;

/**
 * One saved unit of the connection list, as stored in the config's user_data.
 */
public class ConnectionData {
    public String name;
    // the dashed unit ID (XXXXX-XXXXXX-XXXXXX-XXXXX)
    public String id;
    public String password;
    public String internalIp;
    public String internalPort;
}
