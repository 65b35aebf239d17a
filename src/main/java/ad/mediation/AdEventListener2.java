package ad.mediation;

public interface AdEventListener2 {

    String getSceneName();
}
