/*
 * Delivers a loaded list of media children back to a connected browser client. c receives the list
 * and checks that service.f, looked up with the key from connection.b's a(), still maps to this
 * same connection; otherwise the result is dropped. When bit 1 of d is set it slices the list by
 * the page and page-size options, then passes parentId, the list, options and extras to
 * connection.b's b, ignoring a RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media.MediaBrowserServiceCompat;

import java.util.Collections;
import java.util.List;

public class ChildrenResult extends MediaBrowserServiceCompat.g{
    public final MediaBrowserServiceCompat service;
    public final MediaBrowserServiceCompat.a connection;
    public final String parentId;
    public final Bundle options;
    public final Bundle extras;

    public ChildrenResult(
            MediaBrowserServiceCompat service,
            Object reference,
            MediaBrowserServiceCompat.a connection,
            String parentId,
            Bundle options,
            Bundle extras) {
        super(reference);
        this.service = service;
        this.connection = connection;
        this.parentId = parentId;
        this.options = options;
        this.extras = extras;
    }

    @Override
    public void c(Object o) {
        List list = (List) o;
        if (service.f.get(((MediaBrowserServiceCompat.j) this.connection.b).a()) != connection) {
            if (MediaBrowserServiceCompat.d) {
                String name = connection.a;
            }

        } else {
            if ((this.d & 1) != 0) {
                // apply the paging options
                if (list != null) {
                    // Example: page 2 with size 10 on 25 items gives indices 20 to 25, five items;
                    // page 3 starts at 30 and yields an empty list, as does a set page with size
                    // left at -1.
                    int page = options.getInt("android.media.browse.extra.PAGE", -1);
                    int pageSize = options.getInt("android.media.browse.extra.PAGE_SIZE", -1);
                    if (page != -1 || pageSize != -1) {
                        int fromIndex = pageSize * page;
                        int toIndex = fromIndex + pageSize;
                        if (page >= 0 && pageSize >= 1 && fromIndex < list.size()) {
                            list = list.subList(fromIndex, toIndex > list.size() ? list.size() : toIndex);
                        } else {
                            list = Collections.emptyList();
                        }
                    }
                }
            }

            try {
                ((MediaBrowserServiceCompat.j) connection.b).b(parentId, list, options, extras);
            } catch (RemoteException e) {
                String name = connection.a;
            }

        }
    }
}
