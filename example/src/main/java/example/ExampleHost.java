package example;

import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;
import com.e1c.g5rt.usermanager.espi.connection.IUserManagerConnectionProvider;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.UUID;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * An example host of the module: a Spring context that scans the module, given the connection to
 * a user-manager server, registers one user list and prints the id and name of every list of the
 * server.
 */
public final class ExampleHost {

    private ExampleHost() {
    }

    /**
     * Arguments: the server's base URL (such as http://127.0.0.1:8089/), the user, the password and
     * the name of the new list.
     */
    public static void main(String[] args) {
        URI url = URI.create(args[0]);
        IUserManagerConnectionProvider provider = new ConnectionProvider(url.getScheme(),
            new InetSocketAddress(url.getHost(), url.getPort()), url.getPath(), args[1], args[2]);

        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.registerBean(IUserManagerConnectionProvider.class, () -> provider);
            context.scan("com.e1c.g5rt.usermanager.api.http");
            context.refresh();

            IUserManagerFacade facade = context.getBean(IUserManagerFacade.class);
            facade.userListManager().registerUserList(UUID.randomUUID(), args[3]);
            for (IUserList list : facade.userListLocator().findAll()) {
                System.out.println(list.id() + " " + list.name());
            }
        }
    }

    private record ConnectionProvider(String protocol, InetSocketAddress address, String path, String user,
            String password) implements IUserManagerConnectionProvider {
    }
}
