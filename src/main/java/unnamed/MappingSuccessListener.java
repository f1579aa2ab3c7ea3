/*
 * Observer that passes each value it receives through mapper and sets the result on the
 * MediatorLiveData, so the mediator carries the mapped form of its source.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class MappingSuccessListener implements Observer {

    public final MediatorLiveData completer;
    public final Function<Object, Object> mapper;

    public MappingSuccessListener(MediatorLiveData completer, Function<Object, Object> mapper) {
        this.completer = completer;
        this.mapper = mapper;
    }

    @Override
    public void onChanged(Object result) {
        final Object mapped = mapper.apply(result);
        // LiveData's setValue must run on the main thread, so this observer has to be notified
        // there.
        completer.setValue(mapped);
    }

}
