package ps.intro.aylpro.di;

import androidx.lifecycle.w;
import androidx.lifecycle.x;

import java.util.Map;

public class ViewModelFactory implements x.b {
    private final Map<Class<? extends w>, h.a.a<w>> creators;

    public ViewModelFactory(Map<Class<? extends w>, h.a.a<w>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends w> T a(Class<T> modelClass) {
        // An exact match on the requested class wins over any subtype match below.
        h.a.a<? extends w> creator = creators.get(modelClass);
        if (creator == null) { // no creator registered for this exact class
            // use the first creator whose class is assignable to the requested one
            for (Map.Entry<Class<? extends w>, h.a.a<w>> entry :
                    creators.entrySet()) {
                // If several registered classes are subtypes of the request, the map's iteration
                // order decides which creator is used.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // The cast is unchecked; any creator failure surfaces as a RuntimeException wrapping
            // the cause.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
