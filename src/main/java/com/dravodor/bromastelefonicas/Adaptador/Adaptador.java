/*
 * Shows song items (title and author) in RecyclerView rows and filters them by title text. Tapping
 * a row requests an interstitial ad. The ad's listener shows the ad once it loads; after the ad
 * closes or fails to load, it starts Detalles with the item's link, letra, title and author as
 * extras. The filter builds its result from listicaCompleta, and publishResults swaps listica and
 * redraws, so getItemCount and onBindViewHolder read whichever list is current. The Inter field is
 * shared: each tap replaces it, and displayInterstitial reads the latest one.
 */
package com.dravodor.bromastelefonicas.Adaptador;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dravodor.bromastelefonicas.Modelos.Modelo;
import com.dravodor.bromastelefonicas.R;
import com.dravodor.bromastelefonicas.Vistas.Detalles;

import java.util.ArrayList;
import java.util.List;

/**
 * listica is the list on screen, which may be filtered. listicaCompleta keeps the full list the
 * adapter was built with.
 */
public class Adaptador extends RecyclerView.Adapter<Adaptador.ContentViewHolder> implements Filterable {

    /**
     * Context used to build each interstitial and to read its ad unit id string.
     */
    private Context c;
    List<Modelo> listica;
    List<Modelo> listicaCompleta;
    /**
     * The most recent interstitial; replaced on every tap and read by displayInterstitial.
     */
    InterstitialAd Inter;

    public Adaptador(List<Modelo> listica, Context c) {
        this.listica = listica;
        // Both fields start as the same list. Filtering only reassigns listica, so listicaCompleta
        // still holds every item when the query is cleared.
        this.listicaCompleta = listica;
        this.c = c;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        // The holder's constructor inflates the lista layout, then looks up and styles the row's
        // two text views.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()), parent);

    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Values are read from listica at bind time and captured as finals, so the click listener
        // keeps this row's data even if the list is filtered afterwards.
        final String title = listica.get(position).getTitulo();
        final String autor = listica.get(position).getAutor();
        final String enlace = listica.get(position).getLink();
        final String letra = listica.get(position).getLetra();
        holder.titulo.setText(title);
        holder.autor.setText(autor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // A new ad is created and requested on every tap; Detalles is opened only from the
                // listener's close or load-failure callbacks.
                Inter = new InterstitialAd(c);
                AdRequest adRespuesta = new AdRequest.Builder().build();
                Inter.setAdUnitId(c.getApplicationContext().getString(R.string.inter));
                Inter.loadAd(adRespuesta);
                Toast.makeText(view.getContext(), "ESPERE, CARGANDO...", Toast.LENGTH_LONG).show();
                Toast.makeText(view.getContext(), title + " - " + autor, Toast.LENGTH_LONG).show();

                // The closed and failed paths build the same intent with the four keys link,
                // letra, titulo and autor, which Detalles reads by name.
                Inter.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the ad only if isLoaded reports true.
                        displayInterstitial();
                    }

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(view.getContext(), Detalles.class);
                        intent.putExtra("link", enlace);
                        intent.putExtra("letra", letra);
                        intent.putExtra("titulo", title);
                        intent.putExtra("autor", autor);
                        view.getContext().startActivity(intent);

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Toast.makeText(view.getContext(), "No se pudo cargar el anuncio...", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(view.getContext(), Detalles.class);
                        intent.putExtra("link", enlace);
                        intent.putExtra("letra", letra);
                        intent.putExtra("titulo", title);
                        intent.putExtra("autor", autor);
                        view.getContext().startActivity(intent);

                    }
                });
            }

        });

    }

    /**
     * Reads the shared Inter field, so it acts on the ad from the most recent tap.
     */
    public void displayInterstitial() {
        if (Inter.isLoaded()) {
            Inter.show();
        }
    }


    @Override
    public int getItemCount() {
        // A null list, as when a response had no body, counts as zero rows.
        return (null != listica) ? listica.size() : 0;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Example: the query "ROS" matches the title "Rosa" because both sides are
                // lower-cased before contains; the query "" takes the branch that restores the
                // full list.
                String charString = charSequence.toString();
                List<Modelo> resultado;
                // An empty query, or a list that never loaded, restores the full list.
                if (charString.isEmpty() || listicaCompleta == null) {
                    resultado = listicaCompleta;
                } else {
                    ArrayList<Modelo> filteredList = new ArrayList<>();
                    for (Modelo cancion : listicaCompleta) {
                        // Only the title is compared; the author is not searched.
                        if (cancion.getTitulo().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(cancion);
                        }
                    }
                    resultado = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a worker thread, so it leaves listica alone.
                // publishResults assigns it on the main thread before notifying.
                filterResults.values = resultado;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing listica and calling notifyDataSetChanged redraws every row from the
                // new list; listicaCompleta is never touched, so later queries still search every
                // item.
                listica = (ArrayList<Modelo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the two text views of one row, looked up once when the row is created so that binding
     * only sets text.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView titulo;
        public TextView autor;

        public ContentViewHolder(LayoutInflater inflador, ViewGroup parent) {
            super(inflador.inflate(R.layout.lista, parent, false));
            titulo = itemView.findViewById(R.id.titulo);
            autor = itemView.findViewById(R.id.autor);


            // Fonts are loaded from asset paths named in string resources, regular for the title
            // and lai for the author; each holder creates its own Typeface objects.
            titulo.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), itemView.getResources().getString(R.string.regular)));
            autor.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), itemView.getResources().getString(R.string.lai)));
        }
    }
}
