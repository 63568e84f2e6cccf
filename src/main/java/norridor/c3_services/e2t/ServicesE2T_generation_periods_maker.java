/*
 * Picks, from a list of two-character codes (a day id then a slot id within that day), a set of
 * periods made of a requested number of same-day adjacent slot pairs plus a requested number of
 * isolated single periods, each group taken from its own day. The entry method
 * get_periodes_generik dispatches on the two counts to a hand-written case whose nested loops over
 * day ids 1 to 6 call the per-day helpers, and it returns the first combination found, trying
 * lower day ids first. Singles come from get_01_periode_du_jr_en_param, and pairs come from
 * get_02_periodes_adjacentes_du_jr_en_param or from its variant that searches outside one day.
 * Results are built by appending singles to lists the helpers return, or by combining lists
 * through MesDiversesFonctions. Every helper rescans the whole input list, and an empty list means
 * no fitting combination was found.
 */
package norridor.c3_services.e2t;

import java.util.ArrayList;
import java.util.List;

import norridor.c0_util.MesDiversesFonctions;

/**
 * Holds only static methods and no fields, so calls share no state and can be made in any order.
 */
public class ServicesE2T_generation_periods_maker
{
    /*
    ====================================================================================================
    en param on a toutes les plages décomposées sous forme de 2 caractères :
    Id de jour & Id de la plage dans la journée
    exemple, [14, 22, 32, 42, 51, 52, 53, 54]

    nbre2P : nombre de couples de périodes adjacentes d'un même jour à retourner
    nbre1P : nombre de périodes isolées à retourner
    ====================================================================================================
     */
    static List<String> get_periodes_generik(List<String> plages, int nbre2P, int nbre1P)
    {
        // When no pairs are wanted, singles on distinct days are delegated; there, a nbre1P other
        // than 1, 2 or 3 (including 0) yields an empty list.
        if(nbre2P == 0)
            return get_01_ou_02_ou_03_periodes_avec_jrs_distincts(nbre1P,plages);

        // A single pair comes from the first day, counting up from 1, that holds two slots whose
        // numbers differ by one. With the example list in the comment above, only day 5 has such
        // slots, so the result is [51, 52].
        if(nbre2P == 1 && nbre1P == 0)
            return get_02_periodes_adjacentes_meme_jr(plages);

        // One pair plus one single: the single comes from day i and the pair from any other day,
        // so they never share a day. If no day i works, control falls through the remaining tests,
        // none of which match these counts, and the empty list at the end is returned.
        if(nbre2P == 1 && nbre1P == 1)
        {
            for(int i =1;i<=6;i++)
            {
                String pp = get_01_periode_du_jr_en_param(plages,i);
                // The outside-day helper rejects day i, so the pair cannot be built from the
                // single's own day.
                List<String>ret2 = get_02_periodes_adjacentes_en_dehors_de_jr_en_param(plages,i);
                if(!pp.equals("") && ret2.size()>0)
                {
                    // ret2 is a fresh list built by the helper, so appending the single changes no
                    // other data; the result holds the pair first, then the single. With the
                    // example list, i=1 gives pp=14 and ret2=[51,52], so the method returns
                    // [51,52,14].
                    ret2.add(pp);
                    return ret2;
                }
            }
        }

        // One pair and two singles on three distinct days: days i and j supply the singles and day
        // k, different from both, supplies the pair. With the example list, i=1 gives 14 and j=2
        // gives 22; k=3 and k=4 have no pair, and k=5 gives [51,52], so the result is
        // [51,52,14,22].
        if(nbre2P == 1 && nbre1P == 2)
        {
            for(int i =1;i<=6;i++)
            {
                String pp = get_01_periode_du_jr_en_param(plages,i);

                if(!pp.equals(""))
                {
                    for (int j = 1; j <= 6; j++)
                    {
                        if (i != j)
                        {
                            String pp0 = get_01_periode_du_jr_en_param(plages, j);
                            if (!pp0.equals(""))
                            {
                                for (int k = 1; k <= 6; k++)
                                {
                                    if (k != i && k != j)
                                    {
                                        // A new list is fetched for each k, so the appends below
                                        // modify only the list that is about to be returned.
                                        List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);
                                        if (ret2.size() > 0)
                                        {
                                            ret2.add(pp);
                                            ret2.add(pp0);
                                            return ret2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        // Two pairs: one pair on day i and another on any other day, found by the outside-day
        // helper, which also requires both of its slots to share a day. With the example list only
        // day 5 has a pair, so every i fails and the method ends with an empty list.
        if(nbre2P == 2 && nbre1P == 0)
        {
            for(int i =1;i<=6;i++)
            {
                List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages,i);
                List<String> ret2 = get_02_periodes_adjacentes_en_dehors_de_jr_en_param(plages,i);
                // The two lists come from different days, so they share no element; they are
                // combined by MesDiversesFonctions.fusionner_liste_string_sans_doublon.
                if(ret1.size()>0 && ret2.size()>0)
                    return MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret1,ret2);
            }
        }
        // Two pairs and one single: day i gives the single and days j and k give the pairs. The
        // three days always differ because of the i != j test and the k != i, k != j tests.
        if(nbre2P == 2 && nbre1P == 1)
        {
            for(int i =1;i<=6;i++)
            {
                String pp = get_01_periode_du_jr_en_param(plages,i);

                if(!pp.equals(""))
                {
                    for (int j = 1; j <= 6; j++)
                    {
                        if (i != j)
                        {
                            List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages, j);
                            if (ret1.size() > 0)
                            {
                                for (int k = 1; k <= 6; k++)
                                {
                                    if (k != i && k != j)
                                    {
                                        List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);
                                        if (ret2.size() > 0)
                                        {
                                            // The single is appended to ret1, the list just built
                                            // for the first pair, and then that list is combined
                                            // with the second pair.
                                            ret1.add(pp);
                                            return  MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret1,ret2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Two pairs and two singles: days o and i give the singles and days j and k give the
        // pairs. The inequality tests make the four days pairwise distinct, so at least four of
        // the six days must offer the right kind of slots.
        if(nbre2P == 2 && nbre1P == 2)
        {
            for(int o =1;o<=6;o++)
            {
                String ppo = get_01_periode_du_jr_en_param(plages,o);

                if(!ppo.equals(""))
                {
                    for(int i =1;i<=6;i++)
                    {
                        if(i!=o)
                        {
                            String pp = get_01_periode_du_jr_en_param(plages, i);
                            if(!pp.equals(""))
                            {
                                for (int j = 1; j <= 6; j++)
                                {
                                    if((j != o) && (j != i) )
                                    {
                                        List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages, j);
                                        if (ret1.size() > 0)
                                        {
                                            for (int k = 1; k <= 6; k++)
                                            {
                                                if(k != i && k != j && k!=o)
                                                {
                                                    List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);
                                                    if (ret2.size() > 0)
                                                    {
                                                        // Both singles are appended to the freshly built
                                                        // first-pair list only at the moment of returning,
                                                        // so no earlier iteration sees a modified list.
                                                        ret1.add(pp);
                                                        ret1.add(ppo);
                                                        return  MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret1,ret2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
        // Three pairs on three distinct days i, j and k; the two merge calls combine them two at a
        // time.
        if(nbre2P == 3 && nbre1P == 0)
        {
            for(int i =1;i<=6;i++)
            {
                // ret0 is fetched once per i and reused by the inner loops; it is never modified
                // in this case.
                List<String> ret0 = get_02_periodes_adjacentes_du_jr_en_param(plages,i);
                if(ret0.size()>0)
                {
                    for(int j =1;j<=6;j++)
                    {
                        if(j!=i)
                        {
                            List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages, j);
                            if(ret1.size()>0)
                            {
                                for(int k =1;k<=6;k++)
                                {
                                    if(k!=i && k!=j)
                                    {
                                        List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);

                                        if(ret2.size()>0)
                                        {
                                            List<String> ret= MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret0,ret1);
                                            ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret, ret2);
                                            return ret;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Three pairs and one single on four distinct days: day o gives the single and days i, j
        // and k give the pairs.
        if(nbre2P == 3 && nbre1P == 1)
        {
            for(int o =1;o<=6;o++)
            {
                String ppo = get_01_periode_du_jr_en_param(plages,o);

                if(!ppo.equals(""))
                {
                    for(int i =1;i<=6;i++)
                    {
                        if(i!=o)
                        {
                            List<String> ret0 = get_02_periodes_adjacentes_du_jr_en_param(plages, i);
                            if(ret0.size()>0)
                            {
                                for (int j = 1; j <= 6; j++)
                                {
                                    if((j != o) && (j != i) )
                                    {
                                        List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages, j);
                                        if (ret1.size() > 0)
                                        {
                                            for (int k = 1; k <= 6; k++)
                                            {
                                                if(k != i && k != j && k!=o)
                                                {
                                                    List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);
                                                    if (ret2.size() > 0)
                                                    {
                                                        // The single is appended to ret0 just before
                                                        // returning, so the loops never continue with a
                                                        // modified list.
                                                        ret0.add(ppo);
                                                        List<String> ret= MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret0,ret1);
                                                        ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret,ret2);
                                                        return ret;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Three pairs and two singles need five distinct days out of six: days oo and o give
        // singles and days i, j and k give pairs. The loops nest five deep over six days, so the
        // innermost test can run up to 6^5 = 7776 times, and each helper call rescans the whole
        // input.
        if(nbre2P == 3 && nbre1P == 2)
        {
            for(int oo =1;oo<=6;oo++)
            {
                String ppoo = get_01_periode_du_jr_en_param(plages,oo);

                if(!ppoo.equals(""))
                {
                    for(int o =1;o<=6;o++)
                    {
                        if(o!=oo)
                        {
                            String ppo = get_01_periode_du_jr_en_param(plages, o);
                            if(!ppo.equals(""))
                            {
                                for (int i = 1; i <= 6; i++)
                                {
                                    if((i != oo) && (i != o))
                                    {
                                        List<String> ret0 = get_02_periodes_adjacentes_du_jr_en_param(plages, i);
                                        if (ret0.size() > 0)
                                        {
                                            for (int j = 1; j <= 6; j++)
                                            {
                                                if (j != oo && j!=o && j!=i)
                                                {
                                                    List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages, j);
                                                    if (ret1.size() > 0)
                                                    {
                                                        for (int k = 1; k <= 6; k++)
                                                        {
                                                            if (k != oo && k != i && k != j && k != o)
                                                            {
                                                                List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);
                                                                if (ret2.size() > 0)
                                                                {
                                                                    // Both singles go into ret0 before the three pair
                                                                    // lists are merged; ret0 was built for day i alone,
                                                                    // so no other iteration's data is affected.
                                                                    ret0.add(ppo);
                                                                    ret0.add(ppoo);
                                                                    List<String> ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret0, ret1);
                                                                    ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret, ret2);
                                                                    return ret;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Four pairs on four distinct days o, i, j and k, combined with three successive merges.
        if(nbre2P == 4 && nbre1P == 0)
        {
            for(int o =1;o<=6;o++)
            {
                List<String> ret00 = get_02_periodes_adjacentes_du_jr_en_param(plages,o);
                if(ret00.size()>0)
                {
                    for(int i =1;i<=6;i++)
                    {
                        if(i!=o)
                        {
                            List<String> ret0 = get_02_periodes_adjacentes_du_jr_en_param(plages, i);
                            if(ret0.size()>0)
                            {
                                for (int j = 1; j <= 6; j++)
                                {
                                    if((j != o) && (j != i) )
                                    {
                                        List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages, j);
                                        if (ret1.size() > 0)
                                        {
                                            for (int k = 1; k <= 6; k++)
                                            {
                                                if(k != i && k != j && k!=o)
                                                {
                                                    List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);
                                                    if (ret2.size() > 0)
                                                    {
                                                        List<String> ret= MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret0,ret1);
                                                        ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret, ret2);
                                                        ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret, ret00);
                                                        return ret;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Four pairs and one single need five distinct days: day oo gives the single, and days o,
        // i, j and k give the pairs.
        if(nbre2P == 4 && nbre1P == 1)
        {
            for(int oo =1;oo<=6;oo++)
            {
                String ppoo = get_01_periode_du_jr_en_param(plages,oo);

                if(!ppoo.equals(""))
                {
                    for(int o =1;o<=6;o++)
                    {
                        if(o!=oo)
                        {
                            List<String> ret00 = get_02_periodes_adjacentes_du_jr_en_param(plages, o);
                            if(ret00.size()>0)
                            {
                                for (int i = 1; i <= 6; i++)
                                {
                                    if((i != oo) && (i != o))
                                    {
                                        List<String> ret0 = get_02_periodes_adjacentes_du_jr_en_param(plages, i);
                                        if (ret0.size() > 0)
                                        {
                                            for (int j = 1; j <= 6; j++)
                                            {
                                                if (j != oo && j!=o && j!=i)
                                                {
                                                    List<String> ret1 = get_02_periodes_adjacentes_du_jr_en_param(plages, j);
                                                    if (ret1.size() > 0)
                                                    {
                                                        for (int k = 1; k <= 6; k++)
                                                        {
                                                            if (k != oo && k != i && k != j && k != o)
                                                            {
                                                                List<String> ret2 = get_02_periodes_adjacentes_du_jr_en_param(plages, k);
                                                                if (ret2.size() > 0)
                                                                {
                                                                    // The single is appended to ret0 before the four
                                                                    // pair lists are merged.
                                                                    ret0.add(ppoo);
                                                                    List<String> ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret0, ret1);
                                                                    ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret, ret2);
                                                                    ret = MesDiversesFonctions.fusionner_liste_string_sans_doublon(ret, ret00);
                                                                    return ret;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when the counts match no case above (for example nbre2P of 5, or nbre1P of 3
        // together with pairs) or when no day combination fits; callers then get a new empty list.
        return new ArrayList<String>();
    }

    //==========================================================================================
    // convient si nbrePeriodes == 1, 2 périodes pas adjacentes et 3 périodes avec des jours distincts
    //==========================================================================================
    private static List<String> get_01_ou_02_ou_03_periodes_avec_jrs_distincts(int nbrePeriodes,List<String> plages)
    {
        List<String> ret = new ArrayList<>();

        List<String> lundi = new ArrayList<>();
        List<String> mardi = new ArrayList<>();
        List<String> mercredi = new ArrayList<>();
        List<String> jeudi = new ArrayList<>();
        List<String> vendredi = new ArrayList<>();
        List<String> samedi = new ArrayList<>();

        // Periods are sorted into one bucket per day by their first character, '1' to '6'; a code
        // starting with any other character lands in no bucket and is ignored.
        for(String per:plages)
        {
            if(per.charAt(0)=='1')
                lundi.add(per);
            if(per.charAt(0)=='2')
                mardi.add(per);
            if(per.charAt(0)=='3')
                mercredi.add(per);
            if(per.charAt(0)=='4')
                jeudi.add(per);
            if(per.charAt(0)=='5')
                vendredi.add(per);
            if(per.charAt(0)=='6')
                samedi.add(per);
        }

        // One period: the first element, in input order, of the lowest-numbered non-empty day.
        // With the example list that is [14].
        if(nbrePeriodes == 1)
        {
            if(lundi.size() > 0)
            {
                ret.add(lundi.get(0));
                return ret;
            }
            else
            if(mardi.size() > 0)
            {
                ret.add(mardi.get(0));
                return ret;
            }
            else
            if(mercredi.size() > 0)
            {
                ret.add(mercredi.get(0));
                return ret;
            }
            else
            if(jeudi.size() > 0)
            {
                ret.add(jeudi.get(0));
                return ret;
            }
            else
            if(vendredi.size() > 0)
            {
                ret.add(vendredi.get(0));
                return ret;
            }
            else
            if(samedi.size() > 0)
            {
                ret.add(samedi.get(0));
                return ret;
            }
        }
        // Two periods: tries fixed day couples in the order 1-3, 1-4, 1-5, 2-4, 2-5, 3-5, each
        // with at least one day between its two days. Day 6 is never used here and consecutive
        // days are never paired. The example list gives [14, 32]. If no couple fits, control
        // reaches the empty list at the end.
        if(nbrePeriodes == 2)
        {
            if(lundi.size() > 0 && mercredi.size() > 0)
            {
                ret.add(lundi.get(0));
                ret.add(mercredi.get(0));
                return ret;
            }
            else
            if(lundi.size() > 0 && jeudi.size() > 0)
            {
                ret.add(lundi.get(0));
                ret.add(jeudi.get(0));
                return ret;
            }
            else
                if(lundi.size() > 0 && vendredi.size() > 0)
                {
                    ret.add(lundi.get(0));
                    ret.add(vendredi.get(0));
                    return ret;
                }
                else
                if(mardi.size() > 0 && jeudi.size() > 0)
                {
                    ret.add(mardi.get(0));
                    ret.add(jeudi.get(0));
                    return ret;
                }
                else
                if(mardi.size() > 0 && vendredi.size() > 0)
                {
                    ret.add(mardi.get(0));
                    ret.add(vendredi.get(0));
                    return ret;
                }
                else
              if(mercredi.size() > 0 && vendredi.size() > 0)
              {
                  ret.add(mercredi.get(0));
                  ret.add(vendredi.get(0));
                  return ret;
              }
        }
        // Three periods: tests fixed day triples in order, and the first triple with a period on
        // each of its days wins. The result keeps the order of the triple as written; for instance
        // the mardi, jeudi, lundi triple returns mardi's period first. The example list matches
        // the first triple and gives [14, 32, 42].
        if(nbrePeriodes == 3)
        {
            if(lundi.size() > 0 && mercredi.size() > 0 && jeudi.size() > 0)
            {
                ret.add(lundi.get(0));
                ret.add(mercredi.get(0));
                ret.add(jeudi.get(0));
                return ret;
            }
            if(lundi.size() > 0 && mercredi.size() > 0 && vendredi.size() > 0)
            {
                ret.add(lundi.get(0));
                ret.add(mercredi.get(0));
                ret.add(vendredi.get(0));
                return ret;
            }
            if(lundi.size() > 0 && jeudi.size() > 0 && vendredi.size() > 0)
            {
                ret.add(lundi.get(0));
                ret.add(jeudi.get(0));
                ret.add(vendredi.get(0));
                return ret;
            }
            if(mardi.size() > 0 && jeudi.size() > 0 && vendredi.size() > 0)
            {
                ret.add(mardi.get(0));
                ret.add(jeudi.get(0));
                ret.add(vendredi.get(0));
                return ret;
            }
            if(mardi.size() > 0 && jeudi.size() > 0 && lundi.size() > 0)
            {
                ret.add(mardi.get(0));
                ret.add(jeudi.get(0));
                ret.add(lundi.get(0));
                return ret;
            }
            if(mardi.size() > 0 && vendredi.size() > 0 && lundi.size() > 0)
            {
                ret.add(mardi.get(0));
                ret.add(vendredi.get(0));
                ret.add(lundi.get(0));
                return ret;
            }
            if(mardi.size() > 0 && mercredi.size() > 0 && vendredi.size() > 0)
            {
                ret.add(mardi.get(0));
                ret.add(mercredi.get(0));
                ret.add(vendredi.get(0));
                return ret;
            }
            if(mercredi.size() > 0 && vendredi.size() > 0 && lundi.size() > 0)
            {
                ret.add(mercredi.get(0));
                ret.add(vendredi.get(0));
                ret.add(lundi.get(0));
                return ret;
            }
        }
        // Reached when nbrePeriodes is not 1, 2 or 3, or when no listed day combination has
        // periods, giving an empty list.
        return ret;
    }

    /**
     * Returns the first period of the lowest-numbered day, from 1 to 6, that has one, or an empty
     * string when none does; it rescans the list once for each day tried.
     */
    private static String get_01_periode(List<String> plages)
    {
        for(int i =1;i<=6;i++)
        {
            String ss = get_01_periode_du_jr_en_param(plages,i);
            if(!ss.equals(""))
                return ss;
        }

        return "";
    }
    /**
     * Returns the first period, in input order, whose first character is the digit jr, or an empty
     * string when that day has none; get_periodes_generik treats the empty string as "no single
     * available on this day".
     */
    private static String get_01_periode_du_jr_en_param(List<String> plages,int jr)
    {
        List<String>liste_jr = new ArrayList<>();

        for (String per:plages)
        {
            // ""+jr turns the day number into a one-character string, so the match only works for
            // jr from 1 to 9; substring(0,1) throws on an empty code.
            if(per.substring(0, 1).equals(""+jr))
                liste_jr.add(per);
        }
        int ssz = liste_jr.size();
        if(ssz > 0)
            return liste_jr.get(0);

        return "";
    }
    /**
     * Returns the first period whose day differs from jr, or an empty string if every period is on
     * day jr or the list is empty.
     */
    private static String get_01_periode_en_dehors_du_jour_en_param(List<String> plages,int jr)
    {
        List<String>liste_jr = new ArrayList<>();

        for (String per:plages)
        {
            if(!per.substring(0, 1).equals(""+jr))
                liste_jr.add(per);
        }
        int ssz = liste_jr.size();
        if(ssz > 0)
            return liste_jr.get(0);

        return "";
    }

    /**
     * Returns a new two-element list holding the first pair found on day jr whose slot digits
     * differ by exactly one, or a new empty list. Example: day 5 with [51, 52, 53, 54] gives [51,
     * 52]; day 5 with [51, 53] gives an empty list, because slots 1 and 3 differ by two.
     */
    private static List<String> get_02_periodes_adjacentes_du_jr_en_param(List<String> plages,int jr)
    {
        List<String>ret = new ArrayList<>();
        List<String>liste_jr = new ArrayList<>();

        for (String per:plages)
        {
            if(per.substring(0, 1).equals(""+jr))
                liste_jr.add(per);
        }

        int ssz = liste_jr.size();
        // With fewer than two periods on the day no pair can exist, so the scan is skipped.
        if(ssz>=2)
        {
            for(int i =0;i<ssz;i++)
            {
                // j starts at 1 while i starts at 0, yet every unordered couple of positions is
                // still visited: a couple that involves position 0 is reached with i=0. When i
                // equals j the difference is 0, so a period is never paired with itself.
                for(int j =1;j<ssz;j++)
                {
                    // Only the second character is parsed, so slot ids are single digits; a
                    // non-digit throws NumberFormatException and a one-character code throws on
                    // charAt(1).
                    int pi = Integer.parseInt(""+ liste_jr.get(i).charAt(1));
                    int pj = Integer.parseInt(""+ liste_jr.get(j).charAt(1));
                    if(pi - pj == 1 || pi - pj == -1)
                    {
                        // The pair is stored in scan order, so the element at the earlier list
                        // position comes first, whichever slot number is lower.
                        ret.add(liste_jr.get(i));
                        ret.add(liste_jr.get(j));
                        return ret;
                    }
                }
            }
        }
        return ret;
    }
    /**
     * Runs the same scan as the per-day version, but over the periods of every day except jr.
     * Because the filtered list mixes days, the match also requires both slots to share a day.
     */
    private static List<String> get_02_periodes_adjacentes_en_dehors_de_jr_en_param(List<String> plages,int jr)
    {
        List<String>ret = new ArrayList<>();
        List<String>liste_jr = new ArrayList<>();

        for (String per:plages)
        {
            if(!per.substring(0, 1).equals(""+jr))
                liste_jr.add(per);
        }

        int ssz = liste_jr.size();
        if(ssz>=2)
        {
            for(int i =0;i<ssz;i++)
            {
                for(int j =1;j<ssz;j++)
                {
                    int pi = Integer.parseInt(""+ liste_jr.get(i).charAt(1));
                    int pj = Integer.parseInt(""+ liste_jr.get(j).charAt(1));
                    // Without the day check, 42 and 51 would match, since slots 2 and 1 differ by
                    // one; with it, [42, 51] gives an empty list.
                    if((pi - pj == 1 || pi - pj == -1) && liste_jr.get(i).charAt(0) == liste_jr.get(j).charAt(0))
                    {
                        ret.add(liste_jr.get(i));
                        ret.add(liste_jr.get(j));
                        return ret;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Tries days 1 to 6 in order and returns the first adjacent pair found, or a new empty list.
     */
    private static List<String> get_02_periodes_adjacentes_meme_jr(List<String>plages)
    {
        for(int i =1;i<=6;i++)
        {
            List<String>ret = get_02_periodes_adjacentes_du_jr_en_param(plages,i);
            // The per-day helper returns either zero or two elements, so a size of 2 means a pair
            // was found.
            if(ret.size() == 2)
                return ret;
        }
        return new ArrayList<String>();
    }

}
